package app.widgets

interface WidgetViewInjector
