package com.app.tgtg.model.local

/** The reasons given with a rating, as the rating screen hands them on (BadgeCallbackDispatcher kind 8). */
class RatingReasons
