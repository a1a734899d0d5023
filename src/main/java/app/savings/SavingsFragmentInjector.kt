package app.savings

interface SavingsFragmentInjector
