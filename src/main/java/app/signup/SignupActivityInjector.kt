package app.signup

interface SignupActivityInjector
