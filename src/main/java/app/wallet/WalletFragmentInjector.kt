package app.wallet

interface WalletFragmentInjector
