package ink.aizs.apps.gqhl.db.kt.log

/**
 * The SKU's brand; no screen reads a member of it.
 */
class PimBrands
