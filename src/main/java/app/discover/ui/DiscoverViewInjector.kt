package app.discover.ui

interface DiscoverViewInjector
