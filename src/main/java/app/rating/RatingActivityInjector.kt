package app.rating

interface RatingActivityInjector
