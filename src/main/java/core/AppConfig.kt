package core

class AppConfig
