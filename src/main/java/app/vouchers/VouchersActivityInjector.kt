package app.vouchers

interface VouchersActivityInjector
