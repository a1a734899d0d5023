package app.purchase

interface PurchaseFragmentInjector
