package app.components

interface ServiceComponentSource
