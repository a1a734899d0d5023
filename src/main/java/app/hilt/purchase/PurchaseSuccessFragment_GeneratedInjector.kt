package app.hilt.purchase

/** The fragment component's injector for PurchaseSuccessFragment (its sharing service). */
interface PurchaseSuccessFragment_GeneratedInjector
