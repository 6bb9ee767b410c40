package us.cylevik.client.request.driverSignUp

/**
 * Carries only the auth token needed to start the training request.
 */
class BeginFountainTrainingRequest(val authToken: String)
