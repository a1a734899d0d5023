package app.privacy

interface PrivacyActivityInjector
