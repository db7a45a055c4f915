/*
 * Holds an email template and its SMTP sending settings, carried as the data payload of Temp.
 */
package ink.aizs.apps.gqhl.db.bean.work.purchase

/**
 * smtpPort is held as a String, not a number.
 */
data class TempData(
    val contentBody: String,
    val emailSubject: String,
    val mailSender: String,
    val mailSenderKey: String,
    val mailSenderName: String,
    val mailSendingValidation: Boolean,
    val smtpAccount: String,
    val smtpPort: String,
    val smtpServer: String
)
