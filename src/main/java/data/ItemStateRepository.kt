package data

class ItemStateRepository
