package app.share

interface ShareActivityInjector
