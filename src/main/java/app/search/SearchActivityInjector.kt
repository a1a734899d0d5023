package app.search

interface SearchActivityInjector
