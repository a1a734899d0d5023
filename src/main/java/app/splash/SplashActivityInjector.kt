package app.splash

interface SplashActivityInjector
