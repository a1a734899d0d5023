package app.redeem

interface RedeemFragmentInjector
