/*
 * Same envelope fields as the list types, but data is one PurSiData object.
 */
package ink.aizs.apps.gqhl.db.kt.pur

data class PurSI(val code:Int,val data:PurSiData,val message:String,val singleObject:Boolean,val systemId:String)
