package helpdesk

/**
 * The help desk's entry points that a screen can open help for.
 */
class HelpDeskConstants
