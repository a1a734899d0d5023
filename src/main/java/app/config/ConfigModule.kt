/*
 * A class with no members beyond its default constructor.
 */
package app.config

class ConfigModule
