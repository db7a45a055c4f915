/*
 * Same envelope shape as PurKindKt, but its data list holds PurOperateKtItem entries.
 */
package ink.aizs.apps.gqhl.db.kt.pur

data class PurOperateKt(val code:Int,val data:List<PurOperateKtItem>,val message:String,val singleObject:Boolean,val systemId:String)
