package mapbrowse

class MapBrowseHelper
