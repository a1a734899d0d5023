package app.viewmodel

interface ViewModelFactorySource
