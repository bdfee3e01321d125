package com.yy.myuko.feature.encryptionsdk

/** 设备绑定的 SDK：主密钥与设备 id 共同派生。 */
fun newForDevice(masterSecret: String, deviceId: String): EncryptionSDK =
    EncryptionSDK.create("$masterSecret#device:$deviceId")
