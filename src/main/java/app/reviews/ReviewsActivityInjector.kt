package app.reviews

interface ReviewsActivityInjector
