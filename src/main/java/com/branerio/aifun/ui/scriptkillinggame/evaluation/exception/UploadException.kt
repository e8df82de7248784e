package com.branerio.aifun.ui.scriptkillinggame.evaluation.exception

/**
 * Thrown when an evaluation photo fails to upload.
 */
class UploadException(message: String) : Exception(message)
