package app.widgets

interface WidgetsFragmentInjector
