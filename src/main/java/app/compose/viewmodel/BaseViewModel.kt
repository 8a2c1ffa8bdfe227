package app.compose.viewmodel

// Type of the view models handed out by getViewModel.
interface BaseViewModel
