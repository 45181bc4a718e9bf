package m.mifan.acase.icatch

/** Opens the camera session again, as on connect; true when it is back. */
suspend fun IcatchProtocol.refreshSession(): Boolean = connectTo()
