/*
 * Declares an empty class with no properties, methods or state.
 */
package ink.aizs.apps.gqhl.db.kt

class `VersionKtItem$$ExternalSyntheticBackport0`
