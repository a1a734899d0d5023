package storesignup

import androidx.fragment.app.Fragment

/** The store signup screen. */
class StoreSignupFragment : Fragment()
