// Stand-in for the Unity Mediation SDK's LoadError; the stand-in loads never fail.
package com.unity3d.mediation.errors;

public enum LoadError {
    NO_FILL
}
