package app.profile

interface ProfileActivityInjector
