/*
 * Customer certificate reply whose data reuses the supplier package's certificate page.
 */
package ink.aizs.apps.gqhl.db.kt.master.crm

import ink.aizs.apps.gqhl.db.kt.master.supplier.PartyCertificateKtData

data class CrmCertificateKt(
    val code: Int,
    val data: PartyCertificateKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)
