package ink.aizs.apps.gqhl.db.bean.work.logistics.acceptance

// 由D8合成的支持程序库
