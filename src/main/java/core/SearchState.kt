package core

class SearchState
