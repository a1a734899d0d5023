package app.receipt

interface ReceiptActivityInjector
