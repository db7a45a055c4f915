/*
 * Immutable record of eight String fields, so ids and times stay as unparsed text.
 */
package ink.aizs.apps.gqhl.db.kt.pur

data class PurOperateKtItem(val accessDesc:String,
val accessId:String,
                            val accessName:String,
val accessTime:String,
val accessUid:String,
val ccgUid:String,
val pouId:String,
val type:String)
