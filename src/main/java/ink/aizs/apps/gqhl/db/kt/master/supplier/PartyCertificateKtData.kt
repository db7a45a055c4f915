package ink.aizs.apps.gqhl.db.kt.master.supplier

/**
 * One page of rows; the screens read only list.
 */
data class PartyCertificateKtData(val list: List<PartyCertificateKtItem>)
