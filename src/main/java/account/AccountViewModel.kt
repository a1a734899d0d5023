package account

/** The account screens' view model (one class under both names). */
typealias AccountViewModel = accountdetails.AccountViewModel
