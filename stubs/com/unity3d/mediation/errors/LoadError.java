// Stand-in for the Unity Mediation SDK's LoadError; stand-in loads fail only before initialisation.
package com.unity3d.mediation.errors;

public enum LoadError {
    NO_FILL,
    SDK_NOT_INITIALIZED
}
