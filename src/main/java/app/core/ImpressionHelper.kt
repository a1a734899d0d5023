package app.core

class ImpressionHelper
