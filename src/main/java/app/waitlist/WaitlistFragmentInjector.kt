package app.waitlist

interface WaitlistFragmentInjector
