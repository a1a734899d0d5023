package appcontext

import android.content.Context

class ContextHolder(val context: Context)
