// Stand-in for the Unity Mediation SDK's SdkInitializationError; the stand-in initialisation never fails.
package com.unity3d.mediation.errors;

public enum SdkInitializationError {
    UNKNOWN
}
