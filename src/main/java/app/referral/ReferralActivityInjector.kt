package app.referral

interface ReferralActivityInjector
