package app.settings

interface SettingsActivityInjector
