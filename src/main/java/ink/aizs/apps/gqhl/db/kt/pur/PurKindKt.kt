/*
 * Data class pairing a status code, message and flags with PurKindKtItem entries.
 */
package ink.aizs.apps.gqhl.db.kt.pur

data class PurKindKt(val code:Int,val data:List<PurKindKtItem>,val message:String,val singleObject:Boolean,val systemId:String)
