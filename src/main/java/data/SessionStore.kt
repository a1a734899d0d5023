/*
 * An empty class that holds no state and declares no members.
 */
package data

class SessionStore
