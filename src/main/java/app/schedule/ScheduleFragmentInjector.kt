package app.schedule

interface ScheduleFragmentInjector
