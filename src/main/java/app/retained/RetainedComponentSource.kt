package app.retained

interface RetainedComponentSource
